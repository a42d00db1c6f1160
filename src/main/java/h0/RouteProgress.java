/*
 * Holds the mutable progress of a route: stage, road and step names, a limit, a state code, and
 * start and elapsed times, each with a getter and a setter.
 */
package h0;

public class RouteProgress {
    public static final int STAGE_PICKUP = 1;
    /**
     * setStage does not check its argument, so values other than these two named stages can be
     * stored.
     */
    public static final int STAGE_ON_TRIP = 4;
    public int stage;
    public String roadName;
    public int limit;
    public long startTime;
    public long elapsedTime;
    public String stepName;
    public int state;

    /**
     * roadName is not set here and stays null, unlike stepName which starts empty. getRoadName can
     * therefore return null. elapsedTime keeps its default of 0.
     */
    public RouteProgress() {
        this.stepName = "";
        // 1 equals STAGE_PICKUP, so a new object starts in the pickup stage.
        this.stage = 1;
        this.limit = 260;
        this.state = 0;
        this.startTime = 0;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public int getState() {
        return this.state;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getStepName() {
        return this.stepName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public long getElapsedTime() {
        return this.elapsedTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getStage() {
        return this.stage;
    }

    /**
     * roadName is not a parameter, so it stays null until setRoadName is called.
     */
    public RouteProgress(String stepName, int stage, int limit, int state, long startTime, long elapsedTime) {
        this.stepName = stepName;
        this.stage = stage;
        this.limit = limit;
        this.state = state;
        this.startTime = startTime;
        this.elapsedTime = elapsedTime;
    }
}
