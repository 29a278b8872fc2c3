import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** The tests share one phone: the jobs, then the rules, then Exit, which ends the MIDlet. */
@RunWith(Suite.class)
@Suite.SuiteClasses({ JobsTest.class, RulesTest.class, ExitTest.class })
public class AllTests
{
}
