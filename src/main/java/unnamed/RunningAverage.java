/*
 * Keeps a sum and a count of the floats added and returns their mean, or 0 before any value is
 * added.
 */
package unnamed;

public class RunningAverage {

  private float sum;
  private int count;

  public void add(float value) {
    sum += value;
    count++;
    if (count == Integer.MAX_VALUE) {
      sum /= 2;
      count /= 2;
    }
  }

  public float getAverage() {
    return count == 0 ? 0 : sum / count;
  }
}
