// Stand-in for Flutter's DartExecutor.
package unnamed;

public final class DartExecutor {
    public final BinaryMessenger binaryMessenger = new BinaryMessenger();
}
