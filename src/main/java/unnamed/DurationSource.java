/*
 * Gives a default duration by adding getStartDelay and getRepeatCount and multiplying by
 * 1,000,000, so 100 and 2 give 102,000,000.
 */
package unnamed;

public interface DurationSource extends VectorAnimationSpec {
    int getStartDelay();

    int getRepeatCount();

    @Override
    default long durationNanos(mh initialValue, mh targetValue, mh initialVelocity) {
        int singleDuration = getStartDelay() + getRepeatCount();
        long result = (singleDuration) * 1000000L;
        return result;
    }
}
