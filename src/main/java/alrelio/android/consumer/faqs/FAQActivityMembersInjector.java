/*
 * Assigns FAQActivity's injected fields directly through static methods, one per field;
 * injectMembers itself sets nothing.
 */
package alrelio.android.consumer.faqs;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

public final class FAQActivityMembersInjector implements MembersInjector<FAQActivity> {

    public static void injectPresenter(FAQActivity instance, FAQPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPicasso(FAQActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    @Override
    public void injectMembers(FAQActivity instance) {
        // Fields are set through the static inject methods.
    }
}
