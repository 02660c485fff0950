package app.lanberia.host;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.lanberia.activities.SplashScreenActivity;
import app.lanberia.server.StandInServer;

/**
 * The start command (`mvn test -Dtest=StartApp`): starts the stand-in server, launches the app's
 * launcher activity, follows it to the next screen and writes that screen to
 * target/screens/start.png. With -Dlanberia.phone=… the server knows that user and the device holds
 * that user's session, so the app opens the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.get();
        String phone = System.getProperty("lanberia.phone");
        if (phone != null) {
            Session.signIn(server, server.addUser(phone, "password1"));
        }
        Activity splash = Device.launch(SplashScreenActivity.class);
        Intent next = Device.nextScreen(splash);
        Activity screen = Device.follow(next);
        File png = new File("target/screens/start.png");
        Device.screenshot(screen, png);
        System.out.println("Started " + screen.getClass().getSimpleName() + "; screen: " + png.getAbsolutePath());
    }
}
