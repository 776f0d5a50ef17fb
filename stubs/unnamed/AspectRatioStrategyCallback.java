// Stand-in for the camera plugin's AspectRatioStrategy.pigeon_newInstance reply callback.
package unnamed;

public interface AspectRatioStrategyCallback {
    void complete(ResultBox result);
}
