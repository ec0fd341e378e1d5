package fu.obj;

/** A pair of an int and an object, e.g. a counter or time stamp with its value. */
public class IO<T> {
    public int i;
    public T obj;

    public IO(int i, T obj) {
	this.i = i;
	this.obj = obj;
    }
}
