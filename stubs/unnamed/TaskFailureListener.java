// Stand-in for Play services' OnFailureListener.
package unnamed;

public interface TaskFailureListener {
    void onFailure(Exception e);
}
