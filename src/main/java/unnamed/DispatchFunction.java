/*
 * Casts its target to the type its kind selects on every invoke, so a target of the wrong type
 * fails with ClassCastException only when invoked.
 */
package unnamed;

/**
 * One function type for several callers, chosen by kind: 10 hands the value to its ResultRelay;
 * 1 completes its Completer when a job ends (null cause: null, else the cause as the failure);
 * any other kind is a transform step, giving its ValueFunction's result as a completed future.
 */
public final class DispatchFunction {
    public final Object target;
    public final int kind;

    public DispatchFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object invoke(Object value) {
        switch (kind) {
            case 10:
                ((ResultRelay) target).deliver(value);
                // Kinds 10 and 1 return UnitValue.INSTANCE, since their work is the side effect.
                return UnitValue.INSTANCE;
            case 1: {
                Completer completer = (Completer) target;
                if (value == null) {
                    completer.set(null);
                } else {
                    completer.setException((Throwable) value);
                }
                return UnitValue.INSTANCE;
            }
            default:
                // The transform runs now, on the calling thread; the ImmediateFuture only wraps
                // its finished result.
                return new ImmediateFuture(((ValueFunction) target).applyValue(value));
        }
    }
}
