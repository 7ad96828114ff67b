// Stand-in for input-mask-android (com.redmadrobot:input-mask-android): no registry here serves it.
// Written from the app's call sites. A format such as "+38 ([000]) [000]-[00]-[00]": characters
// in brackets are slots ('0', a digit: the app's format has no other kind), the others are
// literals the mask inserts by itself (a character of the text equal to the literal is read as
// it, while the run of literals matches). Attached to the field as its TextWatcher and focus listener, it rewrites every edit
// into the format, keeps the caret in place, appends the literals that follow a filled slot while
// typing (not while deleting), shows the leading literals when the field gains focus, and reports
// (maskFilled, extracted slot characters, formatted text). The extra TextWatcher (setListener /
// listener) is told of the user's edits after they are formatted; setText changes are not passed
// to it.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, @NonNull String extractedValue, @NonNull String formattedValue);
    }

    private final List<Element> mask;
    private final int slots;
    private final WeakReference<EditText> field;
    @Nullable
    private final ValueListener valueListener;
    @Nullable
    private TextWatcher listener;

    private boolean editing;
    private boolean deleting;
    private int caret;

    public MaskedTextChangedListener(@NonNull String format, @NonNull EditText field,
                                     @Nullable ValueListener valueListener) {
        this.mask = parse(format);
        int count = 0;
        for (Element element : mask) if (!element.isLiteral()) count++;
        this.slots = count;
        this.field = new WeakReference<>(field);
        this.valueListener = valueListener;
    }

    @Nullable
    public TextWatcher getListener() {
        return listener;
    }

    public void setListener(@Nullable TextWatcher listener) {
        this.listener = listener;
    }

    /** Puts text, formatted by the mask (literals autocompleted), into the field with the caret at its end. */
    public void setText(@NonNull String text) {
        Result result = apply(text, text.length(), true);
        EditText editText = field.get();
        if (editText != null) put(editText, result);
        report(result);
    }

    private void put(EditText editText, Result result) {
        editing = true;
        editText.setText(result.formatted);
        editText.setSelection(result.formatted.length());
        editing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!editing && listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editing) return;
        deleting = before > 0 && count == 0;
        caret = start + count;
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        Result result = apply(s.toString(), Math.min(caret, s.length()), !deleting);
        editing = true;
        if (!result.formatted.equals(s.toString())) s.replace(0, s.length(), result.formatted);
        EditText editText = field.get();
        if (editText != null) editText.setSelection(Math.min(result.caret, s.length()));
        editing = false;
        report(result);
        if (listener != null) listener.afterTextChanged(s);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText editText = field.get();
        if (!hasFocus || editText == null) return;
        String text = editText.getText().toString();
        Result result = apply(text, text.length(), true);
        if (!result.formatted.equals(text)) {
            put(editText, result);
            report(result);
        }
    }

    private void report(Result result) {
        if (valueListener != null) {
            valueListener.onTextChanged(result.complete, result.extracted, result.formatted);
        }
    }

    /**
     * Walks the mask over text. caretIn is the caret's index in text; the result carries where it
     * lands in the formatted text.
     */
    private Result apply(String text, int caretIn, boolean autocomplete) {
        StringBuilder out = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int i = 0;
        int caretOut = caretIn == 0 ? 0 : -1;
        // Once a run of literals is inserted rather than read from text, the rest of the run is
        // inserted too: "3" typed into an empty field is a digit, not the "3" of "+38".
        boolean runInserted = false;
        for (Element element : mask) {
            if (element.isLiteral()) {
                if (i < text.length()) {
                    out.append(element.literal);
                    if (!runInserted && text.charAt(i) == element.literal) i++;
                    else runInserted = true;
                } else if (autocomplete) {
                    out.append(element.literal);
                } else {
                    break;
                }
            } else {
                while (i < text.length() && !Character.isDigit(text.charAt(i))) i++;
                if (i >= text.length()) break;
                out.append(text.charAt(i));
                extracted.append(text.charAt(i));
                i++;
                runInserted = false;
            }
            if (caretOut < 0 && i >= caretIn) caretOut = out.length();
        }
        // Typing at the end leaves the caret after the literals autocompleted behind it.
        if (caretOut < 0 || caretIn >= text.length()) caretOut = out.length();
        boolean complete = extracted.length() == slots;
        return new Result(out.toString(), extracted.toString(), complete, caretOut);
    }

    private static List<Element> parse(String format) {
        List<Element> elements = new ArrayList<>();
        boolean inSlots = false;
        for (char c : format.toCharArray()) {
            if (!inSlots && c == '[') {
                inSlots = true;
            } else if (inSlots && c == ']') {
                inSlots = false;
            } else if (inSlots) {
                if (c != '0') throw new IllegalArgumentException("Unknown slot character '" + c + "' in mask");
                elements.add(new Element((char) 0));
            } else {
                elements.add(new Element(c));
            }
        }
        return elements;
    }

    // A literal character of the format, or a digit slot (literal 0).
    private static final class Element {
        final char literal;

        Element(char literal) {
            this.literal = literal;
        }

        boolean isLiteral() {
            return literal != 0;
        }
    }

    private static final class Result {
        final String formatted;
        final String extracted;
        final boolean complete;
        final int caret;

        Result(String formatted, String extracted, boolean complete, int caret) {
            this.formatted = formatted;
            this.extracted = extracted;
            this.complete = complete;
            this.caret = caret;
        }
    }
}
