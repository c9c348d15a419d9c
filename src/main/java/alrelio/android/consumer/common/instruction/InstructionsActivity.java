/*
 * Shows a list of instruction steps passed in an Intent, with an optional title and an OK button.
 * createIntent adds a follow-up Intent that OK launches in place of this screen.
 * createIntentWithTitle adds a heading instead, and OK then returns RESULT_OK. onCreate sets the
 * layout, reads the extras and builds the list with an adapter that gets the injected Picasso; a
 * missing Intent or an empty list closes the screen.
 */
package alrelio.android.consumer.common.instruction;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.util.AppUtils;

public class InstructionsActivity extends BaseActivity {

    @BindView(R.id.rvInstructions)
    RecyclerView rvInstructions;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Filled through the members injector and passed to the adapter in setupViews, so it must be
     * set before setupViews runs.
     */
    @Inject Picasso picasso;

    private ArrayList<InstructionItem> instructions;
    /**
     * Null when the screen was opened with createIntentWithTitle. Whether it is null decides what
     * OK does.
     */
    private Intent nextIntent;
    private String title;

    public static Intent createIntent(Context context, ArrayList<InstructionItem> instructions, Intent nextIntent) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        intent.putExtra("instructions", instructions);
        intent.putExtra("nextIntent", nextIntent);
        return intent;
    }

    public static Intent createIntentWithTitle(Context context, ArrayList<InstructionItem> instructions, String title) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        intent.putExtra("instructions", instructions);
        intent.putExtra("Title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_instruction);
        baseToolbar.setVisibility(View.GONE);
        // Giving the container a listener makes it clickable, so taps on it are consumed here
        // rather than reaching a clickable view behind it, such as the one bound to exitActivity.
        llContainer.setOnClickListener(InstructionsActivity::onContainerClicked);
        readIntent();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an Intent nothing is set up and the screen closes.
        if(intent != null) {
            instructions = intent.getParcelableArrayListExtra("instructions");
            nextIntent = intent.getParcelableExtra("nextIntent");
            title = intent.getStringExtra("Title");
            setupViews();
        } else {
            finish();
        }
    }

    private static void onContainerClicked(View view) {
        // Intentionally empty: consumes clicks on the container
    }

    private void setupViews() {
        // With no title the heading keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (instructions != null && !instructions.isEmpty()) {
            InstructionsAdapter adapter = new InstructionsAdapter(instructions, picasso);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvInstructions.setLayoutManager(layoutManager);
            rvInstructions.setAdapter(adapter);
            rvInstructions.setHasFixedSize(true);

            // Enter animation
            if (!FeatureFlags.animationsDisabled) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up_bottom);
                llContainer.setAnimation(animation);
                llContainer.startAnimation(animation);
            }
        } else {
            // finish() does not leave this method, so the typeface step below still runs for an
            // empty list.
            finish();
        }

        Typeface typeface;
        // A missing font resource or a null along the way is logged, and the button keeps its
        // default typeface.
        try {
            typeface = AppUtils.getTypeface(context, 93);
            btnOk.setTypeface(typeface);
        } catch (Resources.NotFoundException | NullPointerException nfe) {
            Logger.d("Resources Not Found Exception");
        }
    }

    @Override
    protected void injectDependencies(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return null;
    }

    @OnClick(R.id.btnOk)
    public void clickedButton(View view) {
        analytics.logClick(view, getScreenName(), screenName);
        if (nextIntent != null) {
            startActivity(nextIntent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            finish();
        } else {
            setResult(RESULT_OK);
            exitActivity();
        }
    }

    @OnClick(R.id.activity_instructions)
    public void exitActivity() {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
