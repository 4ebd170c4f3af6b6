/*
 * Checks that the activation client turns an unreachable server into 999999 and otherwise passes
 * on the two numbers of a "count/max" answer: install keeps both for the getters, and uninstall
 * returns the first.
 */
package IP;

import static org.junit.jupiter.api.Assertions.*;

import Util.CL_TestCase;

import org.junit.jupiter.api.Test;

public class CL_IPTest extends CL_TestCase {
	
	@Test
	public void activationPassesTheServerAnswerOnAnd999999WhenUnreachable() {
		CL_IP.install("BE25-JOHN-SMITH-122030", "AAAA-BBBB-CCCC-DDDD");
		assertEquals(999999, CL_IP.getCount());
		assertEquals(999999, CL_IP.uninstall("BE25-JOHN-SMITH-122030", "AAAA-BBBB-CCCC-DDDD"));
		
		SERVED.put("/install.aspx", "9999/9999");
		CL_IP.install("BE25-JOHN-SMITH-122030", "AAAA-BBBB-CCCC-DDDD");
		assertEquals(9999, CL_IP.getCount());
		assertEquals(9999, CL_IP.getMax());
		SERVED.put("/uninstall.aspx", "2/5");
		assertEquals(2, CL_IP.uninstall("BE25-JOHN-SMITH-122030", "AAAA-BBBB-CCCC-DDDD"));
	}
}
