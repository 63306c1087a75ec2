package io.melrevan.virtualapp.bean;

/**
 * The seven days' values of a sign-in config, as the task center's SignInConfBean reads them.
 */
public class SignDetailConfigBean extends TaskCenterBean.SignInConfBean {
}
