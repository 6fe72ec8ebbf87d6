/*
 * Tree node holding one arbitrary object and an ordered list of child nodes. Children are also
 * chained: addChildNode points the previous last child at the new one, so a caller can walk from
 * getFirstChild through getNextSibling until null. The child list stays null until the first child
 * arrives.
 */
package yks.common.list;

import java.util.ArrayList;

public class ObjectNode
{
    private Object object;
    private ObjectNode Sibling;
    private ArrayList<ObjectNode> child;

    /*
     * コンストラクタ
     */
    public ObjectNode()
    {
        this.object = null;
        this.child = null;
        this.Sibling = null;
    }
    public ObjectNode(Object obj)
    {
        this.object = obj;
        this.child = null;
        this.Sibling = null;
    }
    public ObjectNode(ObjectNode firstChild)
    {
        this.object = null;
        this.child = new ArrayList<ObjectNode>();
        this.child.add(firstChild);
        this.Sibling = null;
    }
    public ObjectNode(Object obj, ObjectNode firstChild)
    {
        this.object = obj;
        this.child = new ArrayList<ObjectNode>();
        this.child.add(firstChild);
        this.Sibling = null;
    }
    
    /*
     * Nodeの設定・取得
     */
    public void setNodeObject(Object obj)
    {
        this.object = obj;
    }
    public Object getNodeObject()
    {
        return this.object;
    }
    public Object getObject()
    {
        return getNodeObject();
    }

    /*
     * 子Node管理
     */
    public void addChildNode(ObjectNode childNode)
    {
        // 子Nodeとして設定
        childNode.setSibling(null);
        
        if(this.child == null) {
            this.child = new ArrayList<ObjectNode>();
            this.child.add(childNode);
        } else {
            // Links the current tail to the new node before appending it, which keeps the sibling
            // chain in list order.
            ObjectNode tail = this.child.get(this.child.size() - 1);
            tail.setSibling(childNode);
            this.child.add(childNode);
        }
    }

    public ObjectNode addChild(Object obj)
    {
        ObjectNode childNode = new ObjectNode(obj);
        addChildNode(childNode);
        return childNode;
    }

    /*
     * 兄弟Node管理
     */
    private void setSibling(ObjectNode node)
    {
        this.Sibling = node;
    }
    public ObjectNode getSibling()
    {
        return this.Sibling;
    }
    public ObjectNode getNextSibling()
    {
        return getSibling();
    }
    
    /*
     * Node情報
     */
    public boolean hasChild()
    {
        // True once a child list exists, which happens only after at least one child has been
        // added.
        return (this.child != null);
    }
    public int getLength()
    {
        return (this.child == null ? 0 : this.child.size());
    }
    public ObjectNode getFirstChild()
    {
        // Calls get(0) without a size check, because the list is only ever created with one
        // element already in it.
        return (this.child == null ? null : this.child.get(0));
    }
}
