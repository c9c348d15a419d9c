package alrelio.android.consumer.service.schedule.instructions;

import a.a_2;

import com.squareup.picasso.Picasso;

public final class PickupInstructionsFragmentInjector implements a_2<PickupInstructionsFragment> {
    /**
     * Assigns the field directly, so picasso must stay non-private.
     */
    public static void injectPicasso(PickupInstructionsFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
