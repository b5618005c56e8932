/*
 * Implements every TextWatcher callback as a no-op and is open, so subclasses override only the
 * callbacks they need.
 */
package app.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * @description TextWatcher 的空实现
 *
 */
open class EmptyTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
