// Stand-in for AndroidX's InputConnectionCompat.OnCommitContentListener.
package unnamed;

public interface ContentCommitListener {
    boolean onCommitContent(InputContentInfoWrapper contentInfo, int flags, android.os.Bundle opts);
}
