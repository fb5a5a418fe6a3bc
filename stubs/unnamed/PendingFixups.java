package unnamed;

/**
 * Stand-in for the Compose runtime's FixupList: the stages to run on an inserted table, and those
 * still waiting for their node's end.
 */
public final class PendingFixups {
    public final StageList operations = new StageList();
    public final StageList pendingOperations = new StageList();
}
