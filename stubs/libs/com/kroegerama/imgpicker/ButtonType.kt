// Stand-in for bottomsheet-imagepicker (com.kroegerama:bottomsheet-imagepicker): no registry here
// serves it. Written from the app's call sites: whether the picker offers a source (None hides it).
package com.kroegerama.imgpicker

enum class ButtonType {
    None,
    Button
}
