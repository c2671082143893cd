package unnamed;

/**
 * One device security test: its id, "pass" / "warning" / "fail", and what was found.
 */
public class SecurityTest {

    public String testId;

    public String result;

    public String evidence;
}
