#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 InSize;
uniform float Strength;
in vec2 texCoord;
out vec4 fragColor;

void main() {
    vec2 px = 1.0 / InSize;
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec3 blur = (texture(DiffuseSampler, texCoord + vec2(0.0, px.y)).rgb
            + texture(DiffuseSampler, texCoord - vec2(0.0, px.y)).rgb
            + texture(DiffuseSampler, texCoord + vec2(px.x, 0.0)).rgb
            + texture(DiffuseSampler, texCoord - vec2(px.x, 0.0)).rgb) / 4.0;
    // Unsharp mask: flat areas equal their blur and stay; edges move away from it.
    fragColor = vec4(clamp(c + (c - blur) * Strength, 0.0, 1.0), 1.0);
}
