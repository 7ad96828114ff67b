// Stand-in for MaskedEditText (com.github.egslava:MaskedEditText): no registry here serves it.
// Written from the app's call sites: an AppCompatEditText showing what is typed through a mask
// such as "+38 (###) ###-##-##" (set in code), where each char_representation character ('#'
// unless the layout sets app:char_representation, declared in res/values/attrs_stubs.xml) is a
// slot and the rest is shown as is. It keeps the typed characters (letters and digits, up to the
// number of slots) apart as rawText; the field shows the mask up to the last filled slot, and
// nothing while rawText is empty, so the hint shows. Deleting a mask character deletes the typed
// character before it; text put in whole that already fits the mask (a restored state) is read back.
package br.com.sapereaude.maskedEditText

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MaskedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    private var charRepresentation = '#'
    private var slots = IntArray(0)
    private val raw = StringBuilder()
    private var selfChange = false
    private var editStart = 0
    private var editRemoved = 0
    private var inserted: CharSequence = ""

    var mask: String = ""
        set(value) {
            field = value
            slots = value.indices.filter { value[it] == charRepresentation }.toIntArray()
            if (raw.length > slots.size) raw.setLength(slots.size)
            render(raw.length)
        }

    /** What was typed into the slots, without the mask's characters. */
    val rawText: String
        get() = if (mask.isEmpty()) text.toString() else raw.toString()

    init {
        readAttr(attrs, "char_representation")?.firstOrNull()?.let { charRepresentation = it }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (selfChange) return
                editStart = start
                editRemoved = count
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!selfChange) inserted = s.subSequence(start, start + count).toString()
            }

            override fun afterTextChanged(s: Editable) {
                if (!selfChange && mask.isNotEmpty()) applyEdit(s)
            }
        })
    }

    private fun applyEdit(s: Editable) {
        val wholeReplaced = editStart == 0 && inserted.length == s.length
        if (wholeReplaced && fitsMask(inserted)) {
            raw.setLength(0)
            slots.takeWhile { it < inserted.length }.forEach { raw.append(inserted[it]) }
            render(raw.length)
            return
        }
        // Raw indices whose slots lay in the replaced range, and where the new characters go.
        var at = slots.indices.count { it < raw.length && slots[it] < editStart }
        val removedEnd = slots.indices.count { it < raw.length && slots[it] < editStart + editRemoved }
        if (editRemoved > 0 && removedEnd == at && inserted.isEmpty() && at > 0) {
            raw.deleteCharAt(at - 1)
            at--
        } else {
            raw.delete(at, removedEnd)
        }
        val typed = inserted.filter { it.isLetterOrDigit() }.take(slots.size - raw.length)
        raw.insert(at, typed)
        render(at + typed.length)
    }

    private fun fitsMask(text: CharSequence): Boolean =
        text.length <= mask.length && text.indices.all { it in slots || text[it] == mask[it] }

    // Shows raw through the mask and puts the caret after the rawCaret-th typed character.
    private fun render(rawCaret: Int) {
        val shown = if (raw.isEmpty()) "" else buildString {
            append(mask, 0, slots[raw.length - 1] + 1)
            raw.forEachIndexed { k, c -> setCharAt(slots[k], c) }
        }
        val caret = when {
            raw.isEmpty() -> 0
            rawCaret == 0 -> slots[0]
            else -> slots[rawCaret - 1] + 1
        }
        selfChange = true
        val editable = text
        if (editable == null) setText(shown) else if (editable.toString() != shown) editable.replace(0, editable.length, shown)
        setSelection(caret.coerceAtMost(length()))
        selfChange = false
    }

    private fun readAttr(attrs: AttributeSet?, name: String): String? {
        val attr = context.resources.getIdentifier(name, "attr", context.packageName)
        if (attr == 0) return null
        val values = context.obtainStyledAttributes(attrs, intArrayOf(attr))
        try {
            return values.getString(0)
        } finally {
            values.recycle()
        }
    }
}
