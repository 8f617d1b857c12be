package com.mirovio.elearning.Student.apiCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirovio.elearning.AppTestSupport;
import com.mirovio.elearning.Model.clsUser;
import com.mirovio.elearning.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

public class StudentLoginCallTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.startServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private clsUser login(String password) {
        return ApiClientStudent.getClient().create(InterfaceApiStudent.class)
                .login_check("9000000002", password, "token-1").blockingFirst();
    }

    @Test
    public void seededStudentLogsInAndWrongPasswordIsRefusedWithMessage() {
        clsUser user = login("student123");
        assertTrue(user.responsesuccess);
        assertEquals("9000000002", user.responseresult.get(0).userInfo.mobile);
        assertEquals(Constant.USER_VERIFY, user.responseresult.get(0).userInfo.status);

        clsUser refused = login("wrong");
        assertFalse(refused.responsesuccess);
        assertEquals("Invalid mobile number or password", refused.responsemessage);
    }
}
