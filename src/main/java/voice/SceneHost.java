package voice;

/** The page hosting a wake scene. */
public interface SceneHost {
    /** Milliseconds the scene may still stay. */
    long getRemainTime();
}
