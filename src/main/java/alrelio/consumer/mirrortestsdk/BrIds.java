/*
 * Holds binding id 0, which DataBinderMapperImpl translates to the name "_all".
 */
package alrelio.consumer.mirrortestsdk;

public class BrIds {
  public static final int ALL = 0;
}
