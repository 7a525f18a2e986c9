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
        // A null token is skipped. So is a token already in objects, unless allowDuplicates is set.
        if (obj == null || (!this.view.allowDuplicates && this.view.objects.contains(obj))) {
            return;
        }
        TokenCompleteTextView tokenCompleteTextView = this.view;
        // With tokenLimit at -1 this check never applies. Otherwise nothing is added once
        // objects.size() equals tokenLimit.
        if (tokenCompleteTextView.tokenLimit != -1 && tokenCompleteTextView.objects.size() == this.view.tokenLimit) {
            return;
        }
        this.view.insertSpan(this.token, this.completion);
        // The cursor moves to the end only when the view has focus and its text is non-null.
        if (this.view.getText() == null || !this.view.isFocused()) {
            return;
        }
        MultiAutoCompleteTextView tokenCompleteTextView2 = this.view;
        tokenCompleteTextView2.setSelection(tokenCompleteTextView2.getText().length());
    }
}
