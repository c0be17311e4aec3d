/*
 * Pairs a string value and an int code with an expiry time, set at construction to 24 hours after
 * the current clock.
 */
package unnamed;

class ValueData {
    public String value;
    public int code;
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before it is widened to long.
        this.expiresAt = System.currentTimeMillis() + (long)(24 * 60 * 60 * 1000);
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
