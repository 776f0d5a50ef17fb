// Stand-in for the data transport's CctTransportBackend settings.
package unnamed;

public final class TransportConfig {
    public final int readTimeout;
    public final ContentInfoBuilderImpl encoderHolder;

    public TransportConfig(int readTimeout, JsonEncoderConfig encoderConfig) {
        this.readTimeout = readTimeout;
        this.encoderHolder = new ContentInfoBuilderImpl(encoderConfig);
    }
}
