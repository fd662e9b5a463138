package com.jalribex.cuptime.blesdk;

import android.os.Bundle;

/**
 * A piece of work that BaseBleOperation's handler runs with the Bundle of the message that carries
 * it (Message.obj holds the MyRunnable, Message.getData() the Bundle).
 */
public interface MyRunnable {
    void Run(Bundle bundle);
}
