/*
 * A callback contract that receives an API name together with a map of extras.
 */
package alrelio.android.consumer.insurance;

import java.util.HashMap;

public interface InsuranceResponseHandler {

    public void restWorkHandle(String apiName, HashMap<String, Object> extras);
}
