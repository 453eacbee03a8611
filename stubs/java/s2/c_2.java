// Stand-in for Play services' OnCompleteListener under its R8 names.
package s2;

public interface c_2 {
    void a(h_2 task);
}
