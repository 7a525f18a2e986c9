package unnamed;

import android.widget.MultiAutoCompleteTextView;

import com.tokenautocomplete.TokenCompleteTextView;

public class TokenAddRunnable implements Runnable {
    public final CharSequence completion;
    public final Object token;
    public final TokenCompleteTextView view;

    public TokenAddRunnable(TokenCompleteTextView tokenCompleteTextView, Object obj, CharSequence charSequence) {
        this.view = tokenCompleteTextView;
        this.token = obj;
        this.completion = charSequence;
    }

    @Override
    public void run() {
        Object obj = this.token;
        // A null token is skipped. So is a token already in l, unless s is set.
        if (obj == null || (!this.view.s && this.view.l.contains(obj))) {
            return;
        }
        TokenCompleteTextView tokenCompleteTextView = this.view;
        // With z at -1 this check never applies. Otherwise nothing is added once l.size() equals
        // z.
        if (tokenCompleteTextView.z != -1 && tokenCompleteTextView.l.size() == this.view.z) {
            return;
        }
        this.view.q(this.token, this.completion);
        // The cursor moves to the end only when the view has focus and its text is non-null.
        if (this.view.getText() == null || !this.view.isFocused()) {
            return;
        }
        MultiAutoCompleteTextView tokenCompleteTextView2 = this.view;
        tokenCompleteTextView2.setSelection(tokenCompleteTextView2.getText().length());
    }
}
