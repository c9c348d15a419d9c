/*
 * Builds the app's Glide RequestManager from the context GlideFactory passes in.
 */
package alrelio.consumer.mirrortestsdk.android.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.android.scopes.BaseApplicationScope;

public class GlideModule {

    /**
     * Provide the glide request manager
     */
    @BaseApplicationScope
    RequestManager provideGlide(@ApplicationContext Context context) {
        // Given the application context, Glide ties requests to the application, not to an
        // activity's lifecycle.
        return Glide.with(context);
    }

}
