package unnamed;

/** Which start-up flow the user is in (logged as the analytics event of the same name). */
public enum FlowType {
    NewUser_Flow, OldUser_Flow, Screen
}
