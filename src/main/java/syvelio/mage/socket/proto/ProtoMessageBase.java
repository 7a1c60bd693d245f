package syvelio.mage.socket.proto;

/**
 * 这是Proto消息的基类
 *
 * @param <T> 子类类型
 */
public class ProtoMessageBase<T extends ProtoMessageBase> {

    public int getLength() {
        throw null;
    }

}
