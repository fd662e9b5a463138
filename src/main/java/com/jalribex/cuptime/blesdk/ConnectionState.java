package com.jalribex.cuptime.blesdk;

/**
 * The object of connection state
 *
 */
public class ConnectionState{
    
	/** the state of connection */
    public enum State {
        /** the connection has established */
        CONNECTED,
        
        /** the connection has no connection or lost a connection */
        DISCONNECTED;
    }
    
    /** the state of the connection */
    private State state;
    
    /**
     * the constructor of ConnectionState
     * @param state the state of the connection
     */
    public ConnectionState(final State state){
        // Null is stored as given; getState then returns null, so callers cannot assume CONNECTED
        // or DISCONNECTED.
        this.state = state;
    }
    
    /**
     * get the connection state
     * @return the state of this ConnectionState
     */
    public State getState(){
        // No setter exists, so the state stays fixed after construction.
        return this.state;
    }
}
