/*
 * A screen for showing or editing one issue description. createIntent packs the starting text and
 * two flags, and onCreate reads them back before it sets up the toolbar and the edit box. A text
 * watcher switches the button label between done and save as the user types. Both the button and
 * Back end the screen through finishWithResult, which hands issueDescription back to the caller.
 * Only the button stores the edited text first.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;

public class WriteIssueActivity extends BaseActivity
{
    private static String title="Write Issue";
    private String issueDescription = "";
    private boolean isReadOnly;
    private boolean isPushed;

    @BindView(R.id.btnAddIssuesDescription)
    Button btnAddIssuesDescription;
    @BindView(R.id.etIssueDescription)
    EditText etIssueDescription;

    /**
     * The extra keys here must match readIntentExtras letter for letter, including the lower-case
     * "isPushed".
     */
    public static Intent createIntent(Context context, String issueDescription, boolean isReadOnly, boolean
            isPushed) {
        Intent intent = new Intent(context, WriteIssueActivity.class);
        intent.putExtra("IssueDescription", issueDescription);
        intent.putExtra("IsReadOnly", isReadOnly);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_issue);
        readIntentExtras();
        setupToolbar();
        // Read-only mode disables typing, but the button still works and returns the shown text,
        // trimmed.
        etIssueDescription.setEnabled(!isReadOnly);
        // The watcher is added before the setText calls below, so setting the starting text
        // already fires onTextChanged and gives the button its first label.
        setupTextWatcher();
        if (issueDescription != null)
        {
            etIssueDescription.setText(issueDescription);
        }
        etIssueDescription.setText(issueDescription);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        issueDescription = intent.getStringExtra("IssueDescription");
        // Missing extras default to editable and pushed, and a missing description leaves
        // issueDescription null.
        isReadOnly = intent.getBooleanExtra("IsReadOnly", false);
        isPushed = intent.getBooleanExtra("isPushed", true);
    }

    private void setupToolbar() {
        String toolbarTitle = getString(isReadOnly ? R.string.issue_description : R.string.write_issue);
        // A pushed screen gets a back arrow and any other screen gets a cross; finishWithResult
        // picks the matching exit animation from the same flag.
        if (isPushed)
        {
            setToolbar(toolbarTitle, R.color.toolbar_text, R.color.toolbar,
                    R.drawable.ic_back);
        } else
        {
            setToolbar(toolbarTitle, R.color.toolbar_text, R.color.toolbar,
                    R.drawable.ic_back_cross);
        }

    }

    private void setupTextWatcher() {
        setCursorToLast(etIssueDescription);
        etIssueDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: the starting text is "leak" and the user types "leak ". The trimmed
                // text equals "leak", so the label stays done, while any other text shows save. A
                // null issueDescription never matches, so the label is save.
                if (s.toString().trim().equals(issueDescription)) {
                    btnAddIssuesDescription.setText(getString(R.string.done));
                } else {
                    btnAddIssuesDescription.setText(getString(R.string.save));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick
    public void addIssueDescription() {
        issueDescription = etIssueDescription.getText().toString().trim();
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("IssueDescription", issueDescription);
        // The caller receives result code 50, with the text under the same "IssueDescription" key
        // that started the screen.
        setResult(50, intent);
        finish();
        if (isPushed){
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);

        }
        else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);

        }

    }

    @Override
    public void onBackPressed() {

        // Back skips the trim-and-store step, so unsaved edits are dropped and the earlier
        // issueDescription is returned.
        finishWithResult();
    }
}
