package app.ui;

import android.os.Bundle;

/**
 * 我要發問: the form for a new question to the shop; the link's url comes in the argument
 * "com.torlanix.extra.url", else the shop's question form.
 */
public class QuestionInsertFragment extends BaseWebFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate, so a url passed in the arguments is already set. The
        // question form is used only when no url was given.
        if (url == null) {
            url = AppConfig.getQuestionInsertUrl();
        }
    }
}
