/*
 * Instrumentation test that creates the plain Application class under test.
 */
package bm.webview;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
