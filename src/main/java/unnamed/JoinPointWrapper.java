package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for a woven click: args holds what the weaver passed (target, clicked
 * view, join point) and proceed runs the click body once the aspect lets the join point go on.
 */
public abstract class JoinPointWrapper extends AroundClosure {

    protected final Object[] args;

    public JoinPointWrapper(Object[] args) {
        super(args);
        // Kept in its own field so subclasses can read the woven arguments.
        this.args = args;
    }

    @Override
    public Object run(Object[] args) {
        // AspectJ calls run, which just hands over to proceed.
        return proceed(args);
    }

    public abstract Object proceed(Object[] args);
}
