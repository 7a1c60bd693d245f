/*
 * Concrete ProtoMessageBase subclass that names itself as the type parameter.
 */
package syvelio.mage.socket.proto;

public class ProtoMessage extends ProtoMessageBase<ProtoMessage> {

}
