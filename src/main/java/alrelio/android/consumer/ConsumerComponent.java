package alrelio.android.consumer;

/**
 * The screen graph that BaseActivity and BaseFragment2 build per screen (ConsumerComponentImpl);
 * screens see it as the ScreenInjector it extends.
 */
public interface ConsumerComponent extends ScreenInjector {
}
