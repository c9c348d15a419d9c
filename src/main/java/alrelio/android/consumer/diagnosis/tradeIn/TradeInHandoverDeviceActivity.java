/*
 * Final screen of the trade-in flow. It shows the handover layout, and both its button and back
 * send the user home with the task cleared.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import alrelio.android.consumer.R;
import alrelio.android.consumer.home.HomeActivity;

public class TradeInHandoverDeviceActivity extends AppCompatActivity {

    @BindView(R.id.btnBackToHome)
    TextView btnBackToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradein_handover);
        // Binding after setContentView attaches the button's click listener; without it, the
        // button does nothing.
        ButterKnife.bind(this);
    }

    /**
     * The generated binding attaches this method to btnBackToHome.
     */
    @OnClick
    public void onHandover() {
        navigateToHome();
    }

    @Override
    public void onBackPressed() {
        navigateToHome();
    }

    public void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
        finish();
    }
}
