/*
 * Reports whether an int array holds a given value by scanning it from the start and stopping at
 * the first match.
 */
package alrelio.android.consumer.util;

public class ArrayUtils {

  public static boolean contains(int[] ints, int intToSearch) {
    boolean found = false;
    for (int i : ints)
      if (i == intToSearch) {
        found = true;
        break;
      }
    return found;
  }
}
