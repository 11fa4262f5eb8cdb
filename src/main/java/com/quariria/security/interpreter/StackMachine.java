/*
 * Runs one instruction per call of a small stack interpreter whose int and object operand stacks
 * share one stack pointer, so each depth holds either an int in intStack or a reference in
 * objectStack. The constructors put their arguments in fixed local slots, and execute then moves
 * values between those locals, the operand stack and the public fields. The fields operand, input,
 * result and condition carry values into and out of single instructions. Case 1 pops a block and
 * sets programCounter to its base, and cases 2 and 14 then read the popped values upward from that
 * cursor.
 */
package com.quariria.security.interpreter;

/**
 * Stack interpreter: the int stack and the object stack share one stack pointer.
 * Slots 9 to 12 of the object stack hold the constructor arguments, slot 13 of the
 * int stack holds the int argument and slot 14 of the object stack is a spare local.
 */
public class StackMachine {

    /**
     * A value's depth picks the same index in every array, and execute only writes the array
     * matching the value's type, so the other array's entry at that depth keeps stale data. With
     * 15 entries and slots 9 to 14 used as locals, a push at depth nine or more overwrites a
     * local, and a push at depth fifteen throws ArrayIndexOutOfBoundsException.
     */
    private final int[] intStack = new int[15];
    private final long[] longStack = new long[15];
    private final float[] floatStack = new float[15];
    private final double[] doubleStack = new double[15];
    private final Object[] objectStack = new Object[15];
    /**
     * Index of the next free slot, so the top value sits at stackPointer - 1; every constructor
     * starts it at 0.
     */
    private int stackPointer;
    /**
     * Read cursor over values left above the stack after case 1 pops them. It is -1 until case 1
     * runs, so case 2 or 14 run first would index -1 and throw ArrayIndexOutOfBoundsException.
     */
    private int programCounter;

    public long longValue;
    public float floatValue;
    /**
     * Read by case 1 as the number of slots to pop and by case 11 as the int to push.
     */
    public int operand;
    /**
     * Test cases write 0 or 1 here, and the meaning of 0 differs by case: case 15 writes 0 for a
     * nonzero int, case 21 for a zero int, case 40 for a non-null reference, case 62 for null and
     * case 42 for two identical references. Cases 14, 23 and 30 copy a raw int here instead.
     */
    public int condition;
    public long longArg;
    public double doubleResult;
    public double doubleArg;
    /**
     * Not set by any constructor; cases 5 and 28 push whatever a caller has assigned here, which
     * is null if nothing was.
     */
    public Object input;
    /**
     * Output slot written by cases 2 and 16, which also clear the object entry the value came
     * from.
     */
    public Object result;
    public float floatArg;

    /**
     * The parameter goes to local slot 9, not to the public input field, which stays null until a
     * caller sets it.
     */
    public StackMachine(Object input) {
        objectStack[9] = input;
        stackPointer = 0;
        // Starting the cursor at -1 makes case 1 a required step before any cursor read.
        programCounter = -1;
    }

    public StackMachine(Object initialValue0, Object initialValue1) {
        objectStack[9] = initialValue0;
        objectStack[10] = initialValue1;
        stackPointer = 0;
        programCounter = -1;
    }

    public StackMachine(Object initialValue0, Object initialValue1, Object initialValue2) {
        objectStack[9] = initialValue0;
        objectStack[10] = initialValue1;
        objectStack[11] = initialValue2;
        stackPointer = 0;
        programCounter = -1;
    }

    public StackMachine(Object initialValue0, Object initialValue1, Object initialValue2, Object initialValue3) {
        objectStack[9] = initialValue0;
        objectStack[10] = initialValue1;
        objectStack[11] = initialValue2;
        objectStack[12] = initialValue3;
        stackPointer = 0;
        programCounter = -1;
    }

    /**
     * The int argument goes to intStack[13], where case 80 pushes a copy of it onto the stack.
     */
    public StackMachine(Object initialValue0, Object initialValue1, Object initialValue2, Object initialValue3, int initialValue4) {
        objectStack[9] = initialValue0;
        objectStack[10] = initialValue1;
        objectStack[11] = initialValue2;
        objectStack[12] = initialValue3;
        intStack[13] = initialValue4;
        stackPointer = 0;
        programCounter = -1;
    }

    /**
     * Every case from 1 to 127 returns 0, and any other code, including 0 itself, falls past the
     * switch and is returned unchanged, so a caller can only tell an unhandled code from a handled
     * one when it is nonzero.
     */
    public int execute(int bytecode) {
        switch (bytecode) {
            case 1:
                // Pops operand slots and points the cursor at the lowest popped slot, for example
                // stackPointer 5 with operand 2 leaves both at 3. Those values stay in the arrays
                // only until the next push reaches slot 3, so cursor reads must come first.
                programCounter = stackPointer -= operand;
                return 0;
            case 2: {
                // Reads the object at the cursor and clears it, then advances, so repeated calls
                // walk upward through a block popped by case 1.
                int slot = programCounter;
                programCounter = slot + 1;
                Object value = objectStack[slot];
                objectStack[slot] = null;
                result = value;
                return 0;
            }
            case 3:
                // Pushes local slots 9 and 10 in that order, leaving slot 10's value on top.
                objectStack[stackPointer++] = objectStack[9];
                objectStack[stackPointer++] = objectStack[10];
                return 0;
            case 4:
                objectStack[stackPointer++] = objectStack[9];
                return 0;
            case 5:
                objectStack[stackPointer++] = input;
                return 0;
            case 6:
                // Java evaluates the left index before the right side, so stackPointer has already
                // moved up and stackPointer - 2 is the old top; the net effect duplicates the top
                // object.
                objectStack[stackPointer++] = objectStack[stackPointer - 2];
                return 0;
            case 7:
                // Pushes a fixed int. The other one-line push cases follow this shape and differ
                // only in the constant.
                intStack[stackPointer++] = 2;
                return 0;
            case 8:
                stackPointer--;
                // Pops the divisor and replaces the dividend with the remainder, which keeps the
                // dividend's sign in Java, for example -7 % 2 gives -1.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 9:
                // Clears the popped entry so the array holds no reference to the discarded object.
                stackPointer--;
                objectStack[stackPointer] = null;
                return 0;
            case 10:
                // Handled code that changes nothing, so it still returns 0.
                return 0;
            case 11:
                intStack[stackPointer++] = operand;
                return 0;
            case 12: {
                // Net effect adds 125 to the top int and pushes a copy of the sum: a top of 3
                // becomes 128, 128.
                intStack[stackPointer++] = 125;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 13:
                intStack[stackPointer++] = 128;
                return 0;
            case 14:
                // Copies the int at the cursor into condition and advances, like case 2 does for
                // objects.
                condition = intStack[programCounter++];
                return 0;
            case 15:
                stackPointer--;
                // Pops an int; condition is 0 when it was nonzero and 1 when it was zero.
                condition = intStack[stackPointer] != 0 ? 0 : 1;
                return 0;
            case 16: {
                // Takes the top object into result and clears its entry without lowering
                // stackPointer, so that slot still counts as occupied and now holds null.
                int top = stackPointer;
                Object value = objectStack[top - 1];
                objectStack[top - 1] = null;
                result = value;
                return 0;
            }
            case 17: {
                intStack[stackPointer++] = 24;
                intStack[stackPointer++] = 0;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] / intStack[top];
                return 0;
            }
            case 18:
                intStack[stackPointer++] = 91;
                return 0;
            case 19:
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            case 20:
                intStack[stackPointer++] = intStack[stackPointer - 2];
                intStack[stackPointer++] = 128;
                return 0;
            case 21:
                stackPointer--;
                // Opposite sense to case 15: condition is 0 when the popped int was zero.
                condition = intStack[stackPointer] == 0 ? 0 : 1;
                return 0;
            case 22:
                objectStack[stackPointer++] = null;
                return 0;
            case 23:
                // Pops the top int and copies its raw value into condition.
                condition = intStack[--stackPointer];
                return 0;
            case 24:
                intStack[stackPointer++] = 98;
                return 0;
            case 25:
                intStack[stackPointer++] = 33;
                return 0;
            case 26:
                intStack[stackPointer++] = 0;
                return 0;
            case 27:
                intStack[stackPointer++] = 1;
                return 0;
            case 28:
                // Clears only object entries below stackPointer, so locals at slot 9 and above
                // survive as long as the stack never reached them; int entries are left as they
                // were. The stack then restarts with input as its only value.
                for (int slot = stackPointer - 1; slot >= 0; slot--) {
                    objectStack[slot] = null;
                }
                stackPointer = 0;
                objectStack[stackPointer++] = input;
                return 0;
            case 29:
                // Pushing 2 and popping it again leaves it as the divisor, so the top int is
                // replaced by its remainder by 2.
                intStack[stackPointer++] = 2;
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 30:
                // Copies the top int into condition without popping it.
                condition = intStack[stackPointer - 1];
                return 0;
            case 31: {
                // Adds 23 to the top int and pushes a copy of the sum, for example 5 becomes 28,
                // 28.
                intStack[stackPointer++] = 23;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 32:
                // Replaces the top int with its remainder by 128: 300 gives 44, while -1 stays -1
                // because the remainder keeps the sign.
                intStack[stackPointer++] = 128;
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 33: {
                // Writes the int[] length into the array's depth but then lowers stackPointer past
                // it, so the net effect pops the array and the length is left above the top.
                int top = stackPointer;
                Object array = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((int[]) array).length;
                stackPointer = top - 1;
                objectStack[stackPointer] = null;
                return 0;
            }
            case 34:
                intStack[stackPointer++] = 53;
                return 0;
            case 35: {
                // Pops the second operand, adds it into the first and pushes a copy of the sum,
                // for example 4 and 6 become 10, 10.
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 36:
                intStack[stackPointer++] = 75;
                return 0;
            case 37:
                intStack[stackPointer++] = 0;
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] / intStack[stackPointer];
                return 0;
            case 38:
                intStack[stackPointer++] = 46;
                return 0;
            case 39:
                intStack[stackPointer++] = 54;
                return 0;
            case 40: {
                stackPointer--;
                Object value = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                // Pops an object; condition is 0 for a non-null value and 1 for null.
                condition = value != null ? 0 : 1;
                return 0;
            }
            case 41:
                // Pushes null and then local slot 9, so slot 9's value ends on top.
                objectStack[stackPointer++] = null;
                objectStack[stackPointer++] = objectStack[9];
                return 0;
            case 42: {
                // Pops two objects and compares them by reference with ==, not equals.
                stackPointer -= 2;
                int base = stackPointer;
                Object first = objectStack[base];
                objectStack[base] = null;
                Object second = objectStack[base + 1];
                objectStack[base + 1] = null;
                condition = first == second ? 0 : 1;
                return 0;
            }
            case 43: {
                // Computes the top int's remainder by 2 but then drops the slot holding it and
                // clears that depth's object entry, so the net effect pops one slot.
                intStack[stackPointer++] = 2;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] % intStack[top];
                stackPointer = top - 1;
                objectStack[stackPointer] = null;
                return 0;
            }
            case 44:
                intStack[stackPointer++] = 123;
                return 0;
            case 45:
                intStack[stackPointer++] = 109;
                // Pushing 109 and adding it in replaces the top int with its sum with 109.
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            case 46:
                intStack[stackPointer++] = 7;
                return 0;
            case 47:
                objectStack[stackPointer++] = objectStack[9];
                objectStack[stackPointer++] = objectStack[10];
                objectStack[stackPointer++] = objectStack[11];
                return 0;
            case 48:
                objectStack[stackPointer++] = objectStack[12];
                return 0;
            case 49:
                intStack[stackPointer++] = 49;
                return 0;
            // Adds the top two ints, duplicates the sum and pushes 128 above it: 100 and 28 become
            // 128, 128, 128.
            case 50: {
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                int next = stackPointer;
                intStack[top] = intStack[next - 2];
                stackPointer = next + 1;
                intStack[next] = 128;
                return 0;
            }
            // Adds 101 to the top int and pushes a copy of the sum.
            case 51: {
                intStack[stackPointer++] = 101;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 52:
                // The object from slot 12 and the int 1 occupy consecutive depths in the two
                // arrays, so the int 1 ends on top.
                objectStack[stackPointer++] = objectStack[12];
                intStack[stackPointer++] = 1;
                return 0;
            case 53:
                intStack[stackPointer++] = 9;
                return 0;
            case 54:
                intStack[stackPointer++] = 29;
                return 0;
            case 55:
                objectStack[stackPointer++] = objectStack[10];
                objectStack[stackPointer++] = objectStack[11];
                return 0;
            case 56:
                intStack[stackPointer++] = 61;
                return 0;
            case 57:
                // Duplicates the top int; as in case 6, the right side is read after stackPointer
                // has moved up.
                intStack[stackPointer++] = intStack[stackPointer - 2];
                return 0;
            case 58:
                objectStack[stackPointer++] = objectStack[10];
                objectStack[stackPointer++] = objectStack[11];
                objectStack[stackPointer++] = objectStack[12];
                return 0;
            case 59:
                intStack[stackPointer++] = 34;
                return 0;
            case 60:
                objectStack[stackPointer++] = objectStack[10];
                return 0;
            case 61: {
                // Pops the top object into local slot 10, replacing the constructor argument
                // stored there.
                stackPointer--;
                Object value = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[10] = value;
                return 0;
            }
            case 62: {
                stackPointer--;
                Object value = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                // Reverse sense to case 40: condition is 0 when the popped object was null.
                condition = value == null ? 0 : 1;
                return 0;
            }
            case 63: {
                // Swaps the top two objects and then pops the one now on top, so the net effect
                // removes the second object: A, B becomes B.
                int top = stackPointer;
                Object upper = objectStack[top - 1];
                objectStack[top - 1] = null;
                Object lower = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = lower;
                objectStack[top - 2] = upper;
                stackPointer = top - 1;
                objectStack[stackPointer] = null;
                return 0;
            }
            case 64: {
                // Duplicates the top object under the one below it, swaps the upper two and pushes
                // int 0: A, B becomes B, B, A, 0.
                int slot = stackPointer++;
                int top = stackPointer;
                Object copied = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[slot] = copied;
                Object below = objectStack[top - 3];
                objectStack[top - 3] = null;
                objectStack[top - 2] = below;
                objectStack[top - 3] = copied;
                Object upper = objectStack[top - 1];
                objectStack[top - 1] = null;
                Object lower = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = lower;
                objectStack[top - 2] = upper;
                stackPointer = top + 1;
                intStack[top] = 0;
                return 0;
            }
            case 65: {
                // First moves the object at depth top-2 up one and the int at top-1 down one, so
                // array, element, index becomes array, index, element. It then pops all three and
                // stores the element at that index of the Object[].
                int top = stackPointer;
                Object moved = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = moved;
                intStack[top - 2] = intStack[top - 1];
                stackPointer = top - 3;
                int base = stackPointer;
                Object arrayObject = objectStack[base];
                objectStack[base] = null;
                Object[] array = (Object[]) arrayObject;
                int index = intStack[base + 1];
                Object element = objectStack[base + 2];
                objectStack[base + 2] = null;
                array[index] = element;
                return 0;
            }
            case 66: {
                // Pushing 63 and combining it with AND keeps the low six bits, for example 200
                // becomes 8.
                intStack[stackPointer++] = 63;
                stackPointer--;
                int top = stackPointer;
                int lower = intStack[top - 1];
                intStack[top - 1] = intStack[top] & lower;
                return 0;
            }
            case 67:
                // Narrows the top int to a signed byte: 200 becomes -56.
                intStack[stackPointer - 1] = (byte) intStack[stackPointer - 1];
                return 0;
            case 68: {
                // Pushes index 30 and replaces the byte[] reference below it with that element,
                // sign-extended. The reference sits in objectStack and the index in intStack at
                // the next depth.
                intStack[stackPointer++] = 30;
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 69:
                intStack[stackPointer++] = 22;
                return 0;
            case 70: {
                // Pops an index and replaces the byte[] below it with the signed element at that
                // index.
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                return 0;
            }
            case 71:
                intStack[stackPointer++] = 24;
                return 0;
            case 72:
                stackPointer--;
                // Pops the subtrahend and replaces the next int with the difference, second minus
                // top.
                intStack[stackPointer - 1] = intStack[stackPointer - 1] - intStack[stackPointer];
                return 0;
            case 73:
                intStack[stackPointer++] = 8;
                return 0;
            case 74: {
                // Loads the element at the popped index from the byte[] below, then subtracts 1
                // from it: an element of 0 gives -1.
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                stackPointer = top + 1;
                intStack[top] = 1;
                stackPointer--;
                int next = stackPointer;
                intStack[next - 1] = intStack[next - 1] - intStack[next];
                return 0;
            }
            case 75: {
                // Same load as case 68 with fixed index 44.
                intStack[stackPointer++] = 44;
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 76: {
                // Duplicates the top object and pushes int 0 above the copy: A becomes A, A, 0.
                int slot = stackPointer++;
                int top = stackPointer;
                objectStack[slot] = objectStack[top - 2];
                stackPointer = top + 1;
                intStack[top] = 0;
                return 0;
            }
            case 77: {
                // Pops array, index and element in that order from the bottom and stores the
                // element into the Object[]; the int entry that held the index is not cleared.
                stackPointer -= 3;
                int base = stackPointer;
                Object arrayObject = objectStack[base];
                objectStack[base] = null;
                Object[] array = (Object[]) arrayObject;
                int index = intStack[base + 1];
                Object element = objectStack[base + 2];
                objectStack[base + 2] = null;
                array[index] = element;
                return 0;
            }
            case 78: {
                // Swaps the top two objects, clearing both entries before refilling them.
                int top = stackPointer;
                Object upper = objectStack[top - 1];
                objectStack[top - 1] = null;
                Object lower = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = lower;
                objectStack[top - 2] = upper;
                return 0;
            }
            case 79: {
                // Copies the top object into local slot 14 and leaves the stack as it was, since
                // the pushed duplicate is popped straight into that slot.
                int slot = stackPointer++;
                int top = stackPointer;
                objectStack[slot] = objectStack[top - 2];
                stackPointer = top - 1;
                int popped = stackPointer;
                Object value = objectStack[popped];
                objectStack[popped] = null;
                objectStack[14] = value;
                return 0;
            }
            case 80:
                // Pushes the int argument that the five-argument constructor stored in slot 13.
                intStack[stackPointer++] = intStack[13];
                return 0;
            case 81:
                objectStack[stackPointer++] = objectStack[10];
                objectStack[stackPointer++] = objectStack[12];
                return 0;
            case 82: {
                // Same moves as case 64 without the final int push: A, B becomes B, B, A.
                int slot = stackPointer++;
                int top = stackPointer;
                Object copied = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[slot] = copied;
                Object below = objectStack[top - 3];
                objectStack[top - 3] = null;
                objectStack[top - 2] = below;
                objectStack[top - 3] = copied;
                Object upper = objectStack[top - 1];
                objectStack[top - 1] = null;
                Object lower = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = lower;
                objectStack[top - 2] = upper;
                return 0;
            }
            case 83:
                intStack[stackPointer++] = 60;
                return 0;
            case 84: {
                // Same load as case 68 with fixed index 22.
                intStack[stackPointer++] = 22;
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 85:
                intStack[stackPointer++] = 3;
                return 0;
            case 86: {
                // Inserts a copy of the top object below the next one: A, B becomes B, A, B.
                int slot = stackPointer++;
                int top = stackPointer;
                Object copied = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[slot] = copied;
                Object below = objectStack[top - 3];
                objectStack[top - 3] = null;
                objectStack[top - 2] = below;
                objectStack[top - 3] = copied;
                return 0;
            }
            case 87: {
                // Swaps the top two objects, pushes int 2, then swaps that int with the object
                // below it: A, B becomes B, 2, A.
                int top = stackPointer;
                Object upper = objectStack[top - 1];
                objectStack[top - 1] = null;
                Object lower = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = lower;
                objectStack[top - 2] = upper;
                stackPointer = top + 1;
                intStack[top] = 2;
                int next = stackPointer;
                Object moved = objectStack[next - 2];
                objectStack[next - 2] = null;
                objectStack[next - 1] = moved;
                intStack[next - 2] = intStack[next - 1];
                return 0;
            }
            case 88: {
                // Does the array store of case 77, then on the two objects below rearranges them
                // as case 82 does: P, Q becomes Q, Q, P.
                stackPointer -= 3;
                int base = stackPointer;
                Object arrayObject = objectStack[base];
                objectStack[base] = null;
                Object[] array = (Object[]) arrayObject;
                int index = intStack[base + 1];
                Object element = objectStack[base + 2];
                objectStack[base + 2] = null;
                array[index] = element;
                stackPointer = base + 1;
                int top = stackPointer;
                Object copied = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[base] = copied;
                Object below = objectStack[top - 3];
                objectStack[top - 3] = null;
                objectStack[top - 2] = below;
                objectStack[top - 3] = copied;
                Object upper = objectStack[top - 1];
                objectStack[top - 1] = null;
                Object lower = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = lower;
                objectStack[top - 2] = upper;
                return 0;
            }
            case 89: {
                intStack[stackPointer++] = 1;
                int top = stackPointer;
                Object moved = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = moved;
                intStack[top - 2] = intStack[top - 1];
                return 0;
            }
            case 90: {
                // After the array store, the top two depths are assumed to hold an int i and then
                // an object Q; they become Q, i, Q, placing a copy of the object under the int.
                stackPointer -= 3;
                int base = stackPointer;
                Object arrayObject = objectStack[base];
                objectStack[base] = null;
                Object[] array = (Object[]) arrayObject;
                int index = intStack[base + 1];
                Object element = objectStack[base + 2];
                objectStack[base + 2] = null;
                array[index] = element;
                stackPointer = base + 1;
                int top = stackPointer;
                Object copied = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[base] = copied;
                intStack[top - 2] = intStack[top - 3];
                objectStack[top - 3] = copied;
                return 0;
            }
            case 91: {
                // Inverse of case 103: an int under an object, i and X, becomes X and i.
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 2];
                Object moved = objectStack[top - 1];
                objectStack[top - 1] = null;
                objectStack[top - 2] = moved;
                return 0;
            }
            case 92: {
                // Stores the top object at index 0 of the Object[] beneath it: array, X becomes
                // empty after array[0] = X.
                intStack[stackPointer++] = 0;
                int top = stackPointer;
                Object moved = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = moved;
                intStack[top - 2] = intStack[top - 1];
                stackPointer = top - 3;
                int base = stackPointer;
                Object arrayObject = objectStack[base];
                objectStack[base] = null;
                Object[] array = (Object[]) arrayObject;
                int index = intStack[base + 1];
                Object element = objectStack[base + 2];
                objectStack[base + 2] = null;
                array[index] = element;
                return 0;
            }
            case 93: {
                // Keeps the low six bits of the top int; the byte cast changes nothing because the
                // result is already 0 to 63.
                intStack[stackPointer++] = 63;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] & intStack[top];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 94: {
                intStack[stackPointer++] = 30;
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                return 0;
            }
            case 95:
                intStack[stackPointer++] = 18;
                return 0;
            case 96: {
                // Loads the element at the popped index, negates it and narrows back to a byte, so
                // -128 stays -128 because its negation 128 wraps.
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                intStack[top - 1] = -intStack[top - 1];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 97:
                intStack[stackPointer++] = 20;
                return 0;
            case 98: {
                // Does the array store, then duplicates the object left on top and pushes int 1: P
                // becomes P, P, 1.
                stackPointer -= 3;
                int base = stackPointer;
                Object arrayObject = objectStack[base];
                objectStack[base] = null;
                Object[] array = (Object[]) arrayObject;
                int index = intStack[base + 1];
                Object element = objectStack[base + 2];
                objectStack[base + 2] = null;
                array[index] = element;
                stackPointer = base + 1;
                int top = stackPointer;
                objectStack[base] = objectStack[top - 2];
                stackPointer = top + 1;
                intStack[top] = 1;
                return 0;
            }
            case 99: {
                // Does the array store, then duplicates the object left on top.
                stackPointer -= 3;
                int base = stackPointer;
                Object arrayObject = objectStack[base];
                objectStack[base] = null;
                Object[] array = (Object[]) arrayObject;
                int index = intStack[base + 1];
                Object element = objectStack[base + 2];
                objectStack[base + 2] = null;
                array[index] = element;
                stackPointer = base + 1;
                objectStack[base] = objectStack[stackPointer - 2];
                return 0;
            }
            case 100: {
                // Inserts a copy of the top object three deep: A, B, C becomes C, A, B, C.
                int slot = stackPointer++;
                int top = stackPointer;
                Object copied = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[slot] = copied;
                Object second = objectStack[top - 3];
                objectStack[top - 3] = null;
                objectStack[top - 2] = second;
                Object third = objectStack[top - 4];
                objectStack[top - 4] = null;
                objectStack[top - 3] = third;
                objectStack[top - 4] = copied;
                return 0;
            }
            case 101:
                // Pushes the object that case 79 saved in local slot 14.
                objectStack[stackPointer++] = objectStack[14];
                return 0;
            case 102:
                objectStack[stackPointer++] = objectStack[11];
                return 0;
            case 103: {
                // Swaps an object and the int above it: X, i becomes i, X.
                int top = stackPointer;
                Object moved = objectStack[top - 2];
                objectStack[top - 2] = null;
                objectStack[top - 1] = moved;
                intStack[top - 2] = intStack[top - 1];
                return 0;
            }
            case 104:
                intStack[stackPointer++] = 63;
                return 0;
            case 105: {
                // Pops the top int and ANDs it into the next, then narrows to a byte: 200 AND -1
                // gives 200, which narrows to -56.
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] & intStack[top];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 106:
                intStack[stackPointer++] = 30;
                return 0;
            case 107: {
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 108: {
                // Duplicates the top int and ORs 26 into the copy: 1 becomes 1, 27.
                int slot = stackPointer++;
                int top = stackPointer;
                intStack[slot] = intStack[top - 2];
                stackPointer = top + 1;
                intStack[top] = 26;
                stackPointer--;
                int next = stackPointer;
                int lower = intStack[next - 1];
                intStack[next - 1] = intStack[next] | lower;
                return 0;
            }
            case 109: {
                // Same load as case 68 with fixed index 16.
                intStack[stackPointer++] = 16;
                stackPointer--;
                int top = stackPointer;
                Object bytes = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((byte[]) bytes)[intStack[top]];
                intStack[top - 1] = (byte) intStack[top - 1];
                return 0;
            }
            case 110:
                // Pushes 2 and then reduces 2 % 2, so the net effect is a single pushed 0.
                intStack[stackPointer++] = 2;
                intStack[stackPointer++] = 2;
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] % intStack[stackPointer];
                return 0;
            case 111:
                // Replaces the top int with its sum with 113.
                intStack[stackPointer++] = 113;
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            case 112:
                intStack[stackPointer++] = 85;
                return 0;
            case 113:
                intStack[stackPointer++] = 25;
                return 0;
            case 114: {
                intStack[stackPointer++] = 119;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 115: {
                // Pops the top object into local slot 11.
                stackPointer--;
                Object value = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[11] = value;
                return 0;
            }
            case 116: {
                intStack[stackPointer++] = 105;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 117:
                intStack[stackPointer++] = 107;
                return 0;
            case 118:
                intStack[stackPointer++] = 90;
                return 0;
            case 119: {
                // Pushing null and popping it into slot 10 clears that local without changing the
                // stack depth.
                objectStack[stackPointer++] = null;
                stackPointer--;
                Object value = objectStack[stackPointer];
                objectStack[stackPointer] = null;
                objectStack[10] = value;
                return 0;
            }
            case 120: {
                intStack[stackPointer++] = 117;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 121:
                intStack[stackPointer++] = 65;
                return 0;
            case 122:
                intStack[stackPointer++] = 103;
                return 0;
            case 123:
                intStack[stackPointer++] = 109;
                return 0;
            case 124: {
                // Replaces an int[] reference with its length in place, keeping the depth, unlike
                // case 33.
                int top = stackPointer;
                Object array = objectStack[top - 1];
                objectStack[top - 1] = null;
                intStack[top - 1] = ((int[]) array).length;
                return 0;
            }
            case 125: {
                intStack[stackPointer++] = 83;
                stackPointer--;
                int top = stackPointer;
                intStack[top - 1] = intStack[top - 1] + intStack[top];
                stackPointer = top + 1;
                intStack[top] = intStack[stackPointer - 2];
                return 0;
            }
            case 126:
                intStack[stackPointer++] = 99;
                stackPointer--;
                intStack[stackPointer - 1] = intStack[stackPointer - 1] + intStack[stackPointer];
                return 0;
            case 127: {
                // Duplicates the top int and reduces the copy modulo 128: 300 becomes 300, 44.
                int slot = stackPointer++;
                int top = stackPointer;
                intStack[slot] = intStack[top - 2];
                stackPointer = top + 1;
                intStack[top] = 128;
                stackPointer--;
                int next = stackPointer;
                intStack[next - 1] = intStack[next - 1] % intStack[next];
                return 0;
            }
        }
        return bytecode;
    }
}
