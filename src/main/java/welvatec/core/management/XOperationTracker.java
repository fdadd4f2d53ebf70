/*
 * Tracks one operation as it moves through execute, commit and respond phases, recording total and
 * commit times plus counters for bytes, distinct object IDs read, written and deleted,
 * back-channel messages and retries. setState accepts only certain transitions; on reaching
 * SUCCESS or ERROR it reports the figures to whichever of the timed-operation MBean and per-client
 * operation table have been set. Those setters must therefore be called before the final
 * transition. A fallback instance, or any call made while the local-mode depth is above zero,
 * skips state changes and counter updates.
 */
package welvatec.core.management;

import java.util.HashSet;
import java.util.Set;

import welvatec.core.exceptions.XIllegalStateException;
import welvatec.core.id.XObjectID;
import welvatec.core.utils.XConvert;

public class XOperationTracker {

    //---------------------------------------------------------------------------------------------------------------
    // Inner Classes: Enums
    //---------------------------------------------------------------------------------------------------------------

    public enum State {
        /**
         * Allowed moves: EXECUTE to COMMIT, RESPOND, SUCCESS or ERROR; COMMIT back to EXECUTE;
         * RESPOND to SUCCESS or ERROR. Nothing leaves SUCCESS or ERROR except resetForRetry.
         */
        EXECUTE,
        COMMIT,
        RESPOND,
        SUCCESS,
        ERROR
    }

    //---------------------------------------------------------------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------------------------------------------------------------

    private final boolean                   fFallbackInstance;

    private State                           fState;
    private long                            fStartExecuteNanoTime;
    private long                            fTotalNanos;
    /**
     * Set on entering COMMIT; fEndCommitNanoTime is set on leaving it. With several commit rounds
     * only the last round is kept: rounds of 100..160 and 200..230 ns leave a commit time of 30,
     * not 90.
     */
    private long                            fStartCommitNanoTime;
    private long                            fEndCommitNanoTime;

    // Following data members do not track in fallback mode
    private long                            fBytesSent;
    private long                            fBytesReceived;
    /**
     * The three sets are null in fallback mode, which is why every reader and adder checks for
     * null.
     */
    private final Set<XObjectID>            fObjectsReadSet;
    private final Set<XObjectID>            fObjectsWrittenSet;
    private final Set<XObjectID>            fObjectsDeletedSet;
    private long                            fBackChannelMessages;
    private long                            fRetries;

    private XTimedOperationMBean            fTimedOperationMBean;

    // Per-client operation table.
    private String                          fPerClientAgent;
    private XObjectID                       fPerClientUserID;
    private String                          fPerClientOperationName;
    private XOperationTableMBean            fPerClientOperationTable;

    /**
     * Nesting depth of local mode. Each pushLocalMode must be matched by a popLocalMode for
     * tracking to resume.
     */
    private int                             fLocalDepth;

    //---------------------------------------------------------------------------------------------------------------
    // Constructor(s)
    //---------------------------------------------------------------------------------------------------------------

    protected XOperationTracker(boolean isFallbackInstance) {
        fFallbackInstance = isFallbackInstance;
        fState = State.EXECUTE;
        // The start time is taken only here; resetForRetry does not reset it, so the total time
        // after retries covers every attempt.
        fStartExecuteNanoTime = System.nanoTime();
        if( fFallbackInstance ) {
            fObjectsReadSet = null;
            fObjectsWrittenSet = null;
            fObjectsDeletedSet = null;
        }
        else {
            fObjectsReadSet = new HashSet<XObjectID>();
            fObjectsWrittenSet = new HashSet<XObjectID>();
            fObjectsDeletedSet = new HashSet<XObjectID>();
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    // Public Methods
    //---------------------------------------------------------------------------------------------------------------

    public void pushLocalMode() {
        fLocalDepth++;
    }

    public void popLocalMode() {
        fLocalDepth--;
        // Clamps the depth at zero, so an extra pop cannot make a later single push fail to enter
        // local mode.
        if( fLocalDepth < 0 ) fLocalDepth = 0;
    }

    public boolean isLocalMode() {
        return fLocalDepth > 0;
    }

    public void setState(State toState) {

        // In local or fallback mode the call returns without validating the transition, so even a
        // disallowed target neither throws nor changes the state.
        if( isLocalMode() || isFallbackInstance() ) return;

        State fromState = fState;

        if(  (fromState == State.EXECUTE && (toState == State.COMMIT || toState == State.RESPOND || toState == State.SUCCESS || toState == State.ERROR)) ||
                (fromState == State.COMMIT && toState == State.EXECUTE) ||
                (fromState == State.RESPOND && (toState == State.SUCCESS || toState == State.ERROR)) ) {

            long nowNanos = System.nanoTime();

            // The state is updated before reporting, so the error flag passed to the MBean
            // reflects the new state.
            fState = toState;

            if( toState == State.COMMIT ) {
                fStartCommitNanoTime = nowNanos;
            }

            if( fromState == State.COMMIT ) {
                fEndCommitNanoTime = nowNanos;
            }

            if( toState == State.SUCCESS || toState == State.ERROR ) {
                // Example: started at 1_000 ns and finished at 5_000 ns gives a total of 4_000 ns.
                fTotalNanos = nowNanos - fStartExecuteNanoTime;
                // Both commit stamps stay 0 if COMMIT was never entered, giving 0. COMMIT cannot
                // go straight to SUCCESS or ERROR, so a commit round always has its end recorded
                // before this point.
                long commitNanos = fEndCommitNanoTime - fStartCommitNanoTime;

                // Reporting happens once, inside this transition; an MBean set after SUCCESS or
                // ERROR receives nothing for this operation.
                if( fTimedOperationMBean != null ) {
                    fTimedOperationMBean.increment(
                            fTotalNanos,
                            commitNanos,
                            fBytesSent,
                            fBytesReceived,
                            (fObjectsReadSet == null ? 0 : fObjectsReadSet.size()),
                            (fObjectsWrittenSet == null ? 0 : fObjectsWrittenSet.size()),
                            (fObjectsDeletedSet == null ? 0 : fObjectsDeletedSet.size()),
                            (fState == State.ERROR),
                            fRetries
                    );
                }

                if( fPerClientOperationTable != null ) {
                    fPerClientOperationTable.increment(
                            fPerClientAgent,
                            fPerClientOperationName,
                            fPerClientUserID
                    );
                }
            }

        }
        else {
            // Example: COMMIT to SUCCESS, or SUCCESS to EXECUTE, throws here with the from and to
            // states, and fState stays unchanged.
            throw new XIllegalStateException("welvatec.servlet.InvalidStateTransition", fromState, toState);
        }
    }

    public State getState() {
        return  fState;
    }

    /**
     * Returns to EXECUTE from any state, with no local-mode check. Timing stamps and back-channel
     * messages are cleared, but bytes, object sets, retries and the start time are kept, so they
     * accumulate across attempts.
     */
    public void resetForRetry() {
        fState = State.EXECUTE;
        fTotalNanos = 0;
        fStartCommitNanoTime = 0;
        fEndCommitNanoTime = 0;
        fBackChannelMessages = 0;
    }

    public void incrementBytesSent(long length) {
        if( isLocalMode() || isFallbackInstance() ) return;
        fBytesSent += length;
    }

    public long getBytesSent() {
        return fBytesSent;
    }

    public void incrementBytesReceived(long length) {
        if( isLocalMode() || isFallbackInstance() ) return;
        fBytesReceived += length;
    }

    public long getBytesReceived() {
        return fBytesReceived;
    }

    /**
     * Unlike the counter increments, this is skipped only in fallback mode, where the set is null,
     * and not in local mode. Duplicate IDs are counted once.
     */
    public void addObjectsRead(XObjectID id) {
        if( fObjectsReadSet != null ) {
            fObjectsReadSet.add(id);
        }
    }

    public int getObjectsReadSetSize() {
        return fObjectsReadSet != null ? fObjectsReadSet.size() : 0;
    }

    public void addObjectsWritten(XObjectID id) {
        if( fObjectsWrittenSet != null ) {
            fObjectsWrittenSet.add(id);
        }
    }

    public int getObjectsWrittenSetSize() {
        return fObjectsWrittenSet != null ? fObjectsWrittenSet.size() : 0;
    }

    public void addObjectsDeleted(XObjectID id) {
        if( fObjectsDeletedSet != null ) {
            fObjectsDeletedSet.add(id);
        }
    }

    public int getObjectsDeletedSetSize() {
        return fObjectsDeletedSet != null ? fObjectsDeletedSet.size() : 0;
    }

    public void incrementBackChannelMessages(long amount) {
        if( isLocalMode() || isFallbackInstance() ) return;
        fBackChannelMessages += amount;
    }

    public long getBackChannelMessages() {
        return fBackChannelMessages;
    }

    public void incrementRetries() {
        if( isLocalMode() || isFallbackInstance() ) return;
        fRetries += 1;
    }

    public long getRetries() {
        return fRetries;
    }

    /**
     * Returns the time elapsed from start of execution until either {@link State#SUCCESS} or {@link State#ERROR}
     * state is reached. Returns 0 (zero) if these states have not been reached.
     *
     * @return Time elapsed in nanoseconds.
     */
    public long getTimeElapsedNanos() {
        return fTotalNanos;
    }

    /**
     * Returns the time elapsed from start of execution until either {@link State#SUCCESS} or {@link State#ERROR}
     * state is reached. Returns 0 (zero) if these states have not been reached.
     *
     * @return Time elapsed in milliseconds.
     */

    public long getTimeElapsedMillis() {
        long timeElapsedNanos = getTimeElapsedNanos();
        // Zero means the operation has not finished. Any other duration that converts to under one
        // millisecond is reported as 1, so a finished operation never shows 0 ms.
        return timeElapsedNanos == 0 ? 0 : Math.max(1, XConvert.nanosToMillis(timeElapsedNanos));
    }

    public long getCommitTimeNanos() {
        // Covers only the most recent commit round, and is 0 if COMMIT was never entered.
        return fEndCommitNanoTime - fStartCommitNanoTime;
    }

    public long getCommitTimeMillis() {
        long commitTimeNanos = getCommitTimeNanos();
        // Uses the same rounding as getTimeElapsedMillis: a nonzero commit time is reported as at
        // least 1 ms.
        return commitTimeNanos == 0 ? 0 : Math.max(1, XConvert.nanosToMillis(commitTimeNanos));
    }

    public void setTimedOperationMBean(XTimedOperationMBean timedOperationMBean) {
        // Ignored in local mode, so a call made while nested leaves the MBean that is already set
        // in place.
        if( !isLocalMode() ) fTimedOperationMBean = timedOperationMBean;
    }

    public void setPerClientOperationMBean(String agent, String operation, XObjectID userID, XOperationTableMBean mbean) {
        // Also ignored in local mode. All four values are stored together and are reported only if
        // mbean is non-null when SUCCESS or ERROR is reached.
        if( !isLocalMode() ) {
            fPerClientAgent = agent;
            fPerClientOperationName = operation;
            fPerClientUserID = userID;
            fPerClientOperationTable = mbean;
        }
    }

    public boolean isFallbackInstance() {
        return fFallbackInstance;
    }

}
