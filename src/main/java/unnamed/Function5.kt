package unnamed

/**
 * A function that takes 5 arguments.
 *
 * @param P1 type of the 1st argument
 * @param P2 type of the 2nd argument
 * @param P3 type of the 3rd argument
 * @param P4 type of the 4th argument
 * @param P5 type of the 5th argument
 */
public interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {
    public operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
