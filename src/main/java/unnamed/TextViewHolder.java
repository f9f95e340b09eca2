/*
 * View holder that keeps its TextView typed, next to the base class's view.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewHolder extends BaseViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
