package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ProfileFragmentAbout_ViewBinding implements Unbinder {

    private ProfileFragmentAbout target;


    public ProfileFragmentAbout_ViewBinding(ProfileFragmentAbout target, View source) {
        this.target = target;


        // Field names are package-visible in the fragment so that this class can assign them
        // directly.
        target.tvAboutAlrelio = Utils.a(source, R.id.tvAboutAlrelio, "field 'tvAboutAlrelio'", TextView.class);
        target.llConnect = Utils.a(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
        target.rvConnect = Utils.a(source, R.id.rvConnect, "field 'rvConnect'", RecyclerView.class);
        target.llFollow = Utils.a(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
        target.rvFollow = Utils.a(source, R.id.rvFollow, "field 'rvFollow'", RecyclerView.class);
        target.llOther = Utils.a(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
        target.rvAboutUsList = Utils.a(source, R.id.rvAboutUsList, "field 'rvAboutUsList'", RecyclerView.class);
        target.tvAppVersion = Utils.a(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.llVersion = Utils.a(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
    }
}
