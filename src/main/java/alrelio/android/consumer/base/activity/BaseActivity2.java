package alrelio.android.consumer.base.activity;

/**
 * Base of the screens that host a BaseFragment2 in their fragment container (R.id.contentFrame).
 */
public abstract class BaseActivity2 extends BaseActivity {
}
