// Stand-in for the camera plugin's Pigeon API of the instance manager.
package unnamed;

public final class ApiHandler {
    public final ApiRegistrar registrar;

    public ApiHandler(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
