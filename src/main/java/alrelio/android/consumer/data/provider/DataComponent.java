package alrelio.android.consumer.data.provider;

import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

/**
 * Main component
 * This is a dagger component.
 */
public interface DataComponent {
    AlrelioLocalDataSource getLocalDataSource();
}
