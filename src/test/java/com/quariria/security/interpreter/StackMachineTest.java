/*
 * Drives StackMachine one opcode at a time and checks its condition, argument and result fields.
 * Each opcode is expected to return 0, and an unknown opcode returns its own number.
 */
package com.quariria.security.interpreter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The interpreter's opcodes on programs and arguments made here. */
public class StackMachineTest {

    private static void run(StackMachine machine, int... program) {
        for (int opcode : program) {
            // A nonzero return fails the test and names the opcode that produced it.
            assertEquals("opcode " + opcode, 0, machine.execute(opcode));
        }
    }

    @Test
    public void intArithmeticLeavesItsResultsForTheConditions() {
        StackMachine machine = new StackMachine(null);
        machine.operand = 5;
        // push 5; +125 and dup; add top two and dup; % 128; pop into condition.
        run(machine, 11, 12, 35, 32, 23);
        // Trace: push 5; add 125 and dup gives [130, 130]; add and dup gives [260, 260]; 260 % 128
        // = 4 replaces the top; the pop sets condition to 4 and leaves [260].
        assertEquals(4, machine.condition);
        run(machine, 23);
        // The second pop takes the 260 left behind by the earlier dup.
        assertEquals(260, machine.condition);
    }

    @Test
    public void storesAnArgumentIntoAnArrayArgument() {
        Object[] array = new Object[3];
        StackMachine machine = new StackMachine(array, "x");
        // push both arguments, push 2, store: array[2] = "x".
        run(machine, 3, 7, 65);
        assertArrayEquals(new Object[]{null, null, "x"}, array);
    }

    @Test
    public void objectsMoveToTheResult() {
        Object first = new Object();
        StackMachine machine = new StackMachine(first);
        run(machine, 4, 16);
        // assertSame requires the very object given to the constructor to reach result, not an
        // equal copy.
        assertSame(first, machine.result);
    }

    @Test
    public void unknownOpcodeIsReturned() {
        assertEquals(200, new StackMachine(null).execute(200));
    }
}
